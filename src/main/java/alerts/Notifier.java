package alerts;

/** Raises in-app alerts; the redirect handler holds one but raises none. */
public class Notifier {
}
