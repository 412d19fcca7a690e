package compat;

/**
 * The source of key input that the kind 13 handler serves; its checks are static on DispatchHandler.
 */
public final class CompatSource {
}
