// Stand-in for an unidentified R8-renamed appcompat interface with one int callback.
package androidx.appcompat.widget;

public interface c2_2 {
    void a(int value);
}
