package plugin;

/** The plugin an activity is bound to. */
public final class PluginDelegate {}
