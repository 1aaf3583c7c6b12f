// Stand-in for an unidentified R8-renamed appcompat interface with one int callback.
package androidx.appcompat.widget;

public interface h1_2 {
    void e(int value);
}
