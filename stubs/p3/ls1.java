package p3;

/**
 * Stand-in for the ads SDK's request consumer (shortened name): a(request) takes a request.
 */
public interface ls1 {

    void a(os1 request);
}
