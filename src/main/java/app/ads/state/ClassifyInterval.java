/*
 * Plain holder for a classify name with its main and extra counts, banner and flags; toString
 * lists every field.
 */
package app.ads.state;

public class ClassifyInterval {
    public String classify;
    public int mainCount;
    public int extraCount;

    public String banner;
    public int flags;

    @Override
    public String toString() {
        return "ClassifyInterval{" +
                "classify='" + classify + '\'' +
                ", mainCount=" + mainCount +
                ", extraCount=" + extraCount +
                ", banner=" + banner +
                ", flags=" + flags +
                '}';
    }
}
