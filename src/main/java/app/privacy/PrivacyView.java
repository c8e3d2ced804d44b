package app.privacy;

/**
 * Marks the screen a PrivacyLoader delivers its text to (PrivacyPolicyActivity).
 */
public interface PrivacyView {
}
