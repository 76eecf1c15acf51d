/*
 * Two activity scopes: the splash activity only, or every activity.
 */
package app.push;

public enum ActivityMode
{
    SPLASH_ONLY,
    ALL_ACTIVITIES
}
