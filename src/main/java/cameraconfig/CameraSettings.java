/*
 * Another empty class with no state or behavior, used only by type.
 */
package cameraconfig;

public class CameraSettings {
}
