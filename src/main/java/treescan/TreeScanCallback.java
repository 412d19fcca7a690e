package treescan;

/**
 * What a traverse hands each root view to.
 */
public interface TreeScanCallback {
}
