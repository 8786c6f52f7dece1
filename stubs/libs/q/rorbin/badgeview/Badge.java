// Stand-in for the BadgeView library (q.rorbin.badgeview): a number badge bound to a target view.
package q.rorbin.badgeview;

public interface Badge {

  /** Shows the number; 0 hides the badge. */
  Badge setBadgeNumber(int badgeNumber);

  /** Corner of the target the badge sits in, as android.view.Gravity flags. */
  Badge setBadgeGravity(int gravity);

  /** Space around the number inside the badge, in dp when isDpValue, otherwise in px. */
  Badge setBadgePadding(float padding, boolean isDpValue);

  /** Size of the number, in sp when isSpValue, otherwise in px. */
  Badge setBadgeTextSize(float size, boolean isSpValue);
}
