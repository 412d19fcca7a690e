package viewscan;

/**
 * What a traverse hands each root view to.
 */
public interface ViewScanCallback {
}
