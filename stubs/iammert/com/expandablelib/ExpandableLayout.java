// Stand-in for iammert's ExpandableLayout library (JitPack only): a vertical layout of sections,
// each a parent row (app:parentLayout) that opens and closes its child rows (app:childLayout) when
// tapped; the renderer fills the rows.
package iammert.com.expandablelib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.lbcinews.R;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ExpandableLayout extends LinearLayout {

    public interface Renderer<P, C> {
        void renderParent(View view, P model, boolean isExpanded, int parentPosition);

        void renderChild(View view, C model, int parentPosition, int childPosition);
    }

    private final int parentLayout;
    private final int childLayout;
    private Renderer renderer;
    private ExpandCollapseListener.ExpandListener expandListener;
    private ExpandCollapseListener.CollapseListener collapseListener;
    private final List<Section> sections = new ArrayList<>();

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        parentLayout = a.getResourceId(R.styleable.ExpandableLayout_parentLayout, 0);
        childLayout = a.getResourceId(R.styleable.ExpandableLayout_childLayout, 0);
        a.recycle();
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void setExpandListener(ExpandCollapseListener.ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setCollapseListener(ExpandCollapseListener.CollapseListener collapseListener) {
        this.collapseListener = collapseListener;
    }

    public void addSection(final Section section) {
        final int index = sections.size();
        sections.add(section);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout sectionLayout = new LinearLayout(getContext());
        sectionLayout.setOrientation(VERTICAL);
        final View parentView = inflater.inflate(parentLayout, sectionLayout, false);
        sectionLayout.addView(parentView);
        final List<View> childViews = new ArrayList<>();
        for (int i = 0; i < section.children.size(); i++) {
            View childView = inflater.inflate(childLayout, sectionLayout, false);
            renderer.renderChild(childView, section.children.get(i), index, i);
            childView.setVisibility(section.expanded ? VISIBLE : GONE);
            sectionLayout.addView(childView);
            childViews.add(childView);
        }
        renderer.renderParent(parentView, section.parent, section.expanded, index);
        parentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                section.expanded = !section.expanded;
                for (View childView : childViews) {
                    childView.setVisibility(section.expanded ? VISIBLE : GONE);
                }
                renderer.renderParent(parentView, section.parent, section.expanded, index);
                if (section.expanded && expandListener != null) {
                    expandListener.onExpanded(index, section.parent, parentView);
                } else if (!section.expanded && collapseListener != null) {
                    collapseListener.onCollapsed(index, section.parent, parentView);
                }
            }
        });
        addView(sectionLayout);
    }
}
