// Stand-in for the Google Mobile Ads SDK's internal type that SettingsStore.getPlayer returns; nothing reads it.
package adremote;

public class Player {
}
