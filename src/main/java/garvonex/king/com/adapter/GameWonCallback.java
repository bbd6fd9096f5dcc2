/*
 * Notifies a listener once GameGridAdapter has all 36 cells matched.
 */
package garvonex.king.com.adapter;

public interface GameWonCallback {
    public void onGameWon();
}
