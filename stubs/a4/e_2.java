package a4;

/**
 * Stand-in for the Tasks API's OnSuccessListener (build name a4.e_2).
 */
public interface e_2 {
    void e(Object result);
}
