/*
 * Empty class that only carries the BindingBuildInfo annotation; no members.
 */
package bot.wysa.swissre;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
