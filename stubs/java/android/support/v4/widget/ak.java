// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener (shortened name).
package android.support.v4.widget;

public interface ak {

    /** A pull asked for a refresh. */
    void u_();
}
