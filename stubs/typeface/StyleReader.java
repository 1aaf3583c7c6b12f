// Stand-in for core's package-private TypefaceCompatBaseImpl.StyleExtractor: a font entry's weight and style.
package typeface;

public interface StyleReader {
    int weightOf(Object entry);

    boolean isItalic(Object entry);
}
