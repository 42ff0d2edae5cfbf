package a4;

/**
 * Stand-in for the Tasks API's OnCompleteListener (build name a4.c_2).
 */
public interface c_2 {
    void a(g_2 task);
}
