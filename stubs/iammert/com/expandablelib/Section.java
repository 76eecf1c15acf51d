// Stand-in for iammert's ExpandableLayout library (JitPack only): one section, a parent item and
// the child items shown under it while it is open.
package iammert.com.expandablelib;

import java.util.ArrayList;
import java.util.List;

public class Section<P, C> {
    public boolean expanded;
    public P parent;
    public List<C> children = new ArrayList<>();
}
