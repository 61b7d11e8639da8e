/*
 * Mutable notification settings; color is boxed, so it can be left unset as null.
 */
package geolocation;

public class NotificationOptions {
	public iconres.IconResource icon;
	public String title;
	public String text;
	public boolean ongoing;
	public Integer color;
}
