// Stand-in for the support library's Fragment under its own name: the same class as n.
package android.support.v4.app;

public class Fragment extends n {
}
