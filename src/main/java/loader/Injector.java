/*
 * Lazy creation under the class lock means concurrent first calls all get the same instance.
 */
package loader;

/** The shared Injector, made on first use. */
public final class Injector {
  private static Injector instance;

  private Injector() {}

  public static synchronized Injector instance() {
    if (instance == null) instance = new Injector();
    return instance;
  }
}
