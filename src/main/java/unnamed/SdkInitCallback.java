/*
 * Empty callback interface passed to SdkInitService.initSdk; it declares no methods.
 */
package unnamed;

public interface SdkInitCallback {
}
