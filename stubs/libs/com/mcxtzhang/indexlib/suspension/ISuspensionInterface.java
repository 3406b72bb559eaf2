// Stand-in for SuspensionIndexBar: a list row that may carry a group title (its tag) drawn by SuspensionDecoration.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
