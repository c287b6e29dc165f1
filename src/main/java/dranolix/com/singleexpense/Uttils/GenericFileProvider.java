/*
 * Extends the AndroidX FileProvider with no added members.
 */
package dranolix.com.singleexpense.Uttils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
