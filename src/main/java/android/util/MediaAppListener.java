/*
 * Supplies package names that PlatformUtil returns when the remote service asks for them.
 */
package android.util;

import java.util.List;

public interface MediaAppListener {
    public List<String> getMediaAppPackageNameList();
}
