package i6;

/**
 * Stand-in for the Play services failure listener (shortened name): d(e) is called on failure.
 */
public interface j1_2 {

    void d(Exception e);
}
