// Stand-in for thoughtbot's expandablerecyclerview GroupExpandCollapseListener (no usable version on
// Maven Central): told when a group of the menu list opens or closes.
package com.thoughtbot.expandablerecyclerview.listeners;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface GroupExpandCollapseListener {
    void onGroupExpanded(ExpandableGroup group);

    void onGroupCollapsed(ExpandableGroup group);
}
