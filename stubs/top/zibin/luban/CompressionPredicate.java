// Stand-in for Luban 1.1 (top.zibin.luban), which Maven Central does not serve:
// decides whether an image is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
