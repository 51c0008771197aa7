// Stand-in for the router profile listener part of the obfuscated graph library.
package j.X;

import app.config.ClassRefCache;

public interface jn {

    void profileApplied(ClassRefCache router);
}
