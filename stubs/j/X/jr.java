// Stand-in for the node realizer listener part of the obfuscated graph library.
package j.X;

import app.config.NodeRealizer;

public interface jr {

    void apply(NodeRealizer realizer);
}
