// Stand-in for XRecyclerView's ProgressStyle (com.jcodecraeer.xrecyclerview), which no registry serves: only the style used.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {

    public static final int BallSpinFadeLoader = 22;
}
