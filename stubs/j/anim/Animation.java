// Stand-in for the obfuscated graph library's animation type: a player calls initAnimation, then
// calcFrame with times from 0 to 1 over getDuration milliseconds, then disposeAnimation.
package j.anim;

public interface Animation {

    Animatable getSubject();

    long getDuration();

    void initAnimation();

    void calcFrame(double time);

    void disposeAnimation();
}
