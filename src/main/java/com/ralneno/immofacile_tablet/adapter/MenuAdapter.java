/*
 * Drives an expandable navigation drawer list laid out as one run of group positions: a profile
 * header at 0, then an optional spacing row and the simple menus, then an optional spacing row and
 * the immo menus, then the end simple menus with no spacing row. Every position lookup is
 * recomputed from the current list sizes by chained start/end helpers, so the view-type, binding
 * and child-count callbacks agree whenever a list changes. Only immo groups have children, which
 * are their sub-items. Taps on the header, settings, simple entries and immo entries are pushed
 * through publish processors that callers subscribe to as observables.
 */
package com.ralneno.immofacile_tablet.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.ralneno.immofacile_tablet.R;
import com.ralneno.immofacile_tablet.model.ImmoMenu;
import com.ralneno.immofacile_tablet.model.User;
import com.ralneno.immofacile_tablet.util.rx.RxUtil;
import com.ralneno.immofacile_tablet.view.NavHeaderView;
import com.ralneno.immofacile_tablet.view.SpacingView;
import com.ralneno.immofacile_tablet.view.menu.ImmoHeaderView;
import com.ralneno.immofacile_tablet.view.menu.ImmoItemView;
import com.ralneno.immofacile_tablet.view.menu.SimpleMenuHeaderView;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends AbstractExpandableItemAdapter<MenuAdapter.ParentHeader, MenuAdapter.ChildProduct> {
  private static final int TYPE_GROUP_HEADER = 0;
  private static final int TYPE_GROUP_SIMPLE = 1;
  private static final int TYPE_GROUP_IMMO = 2;
  private static final int TYPE_CHILD_IMMO = 3;
  private static final int TYPE_GROUP_SPACING = 4;

  /**
   * Shown by the header at group 0; it stays null until setUser is called and is passed to the
   * header view as is.
   */
  private User profile;

  private ArrayList<SimpleMenu> simpleMenus = new ArrayList<>();
  private ArrayList<ImmoMenu> immoMenus = new ArrayList<>();
  private ArrayList<SimpleMenu> simpleMenusEnd = new ArrayList<>();

  /**
   * Publish processors deliver only to subscribers present when an item is emitted and replay
   * nothing, so listeners must subscribe before clicks happen.
   */
  private PublishProcessor<Object> onProfile = PublishProcessor.create();
  private PublishProcessor<SimpleMenu> onSimpleMenu = PublishProcessor.create();
  private PublishProcessor<ImmoMenu> onImmoMenu = PublishProcessor.create();

  /**
   * Fed by the settings stream of each header view created, and exposed through onSettings.
   */
  private PublishProcessor<Object> onSettings = PublishProcessor.create();

  private MenuAdapter(
      @NonNull List<SimpleMenu> simpleMenuList,
      @NonNull List<ImmoMenu> immoMenuList,
      @NonNull List<SimpleMenu> simpleMenuEndList) {
    super();
    // Copies the caller's lists so later changes to them cannot shift this adapter's positions
    // without a notify.
    this.simpleMenus = new ArrayList<>(simpleMenuList);
    this.immoMenus = new ArrayList<>(immoMenuList);
    this.simpleMenusEnd = new ArrayList<>(simpleMenuEndList);
    // The ids come from getGroupId and getChildId below.
    setHasStableIds(true);
  }

  public static MenuAdapter newInstance(
      @Nullable List<SimpleMenu> simpleMenuList,
      @Nullable List<ImmoMenu> immoMenuList,
      @Nullable List<SimpleMenu> simpleMenuEndList
  ) {
    // un-nullify
    simpleMenuList = simpleMenuList == null ? new ArrayList<>(0) : simpleMenuList;
    immoMenuList = immoMenuList == null ? new ArrayList<>(0) : immoMenuList;
    simpleMenuEndList = simpleMenuEndList == null ? new ArrayList<>(0) : simpleMenuEndList;
    // Null lists become empty, so that section then adds no rows and no spacing row.
    return new MenuAdapter(simpleMenuList, immoMenuList, simpleMenuEndList);
  }

  public void setUser(User profile) {
    this.profile = profile;
    // The profile header is always group 0, so only that row needs rebinding.
    notifyItemChanged(0);
  }

  public void setImmoMenus(ArrayList<ImmoMenu> immoMenus) {
    // The spacing row, the immo range and the trailing range are all derived from immoMenus, so
    // any of them can move; this is why the whole data set is notified rather than single items.
    this.immoMenus = immoMenus;
    notifyDataSetChanged();
  }

  /**
   * Maps a group position to a menu from either the leading or the trailing simple section by
   * subtracting that section's start; any other position throws.
   */
  public SimpleMenu getSimpleMenu(int position) {
    if (isSimpleMenu(position)) {
      return simpleMenus.get(position - getStartPositionSimpleMenu());
    } else if (isSimpleMenuEnd(position)) {
      return simpleMenusEnd.get(position - getStartPositionSimpleMenuEnd());
    } else {
      throw new IndexOutOfBoundsException("Is not position of simple menu, at start or at end");
    }
  }

  public ImmoMenu getImmoMenu(int position) {
    if (isImmoMenu(position)) {
      return immoMenus.get(position - getStartPositionImmoMenu());
    } else {
      throw new IndexOutOfBoundsException("Immo menu range is [" + getStartPositionImmoMenu() + ", " + getEndPositionImmoMenu() + " ]. Current position : " + position);
    }
  }

  //----------------------------------------------------------------------------------------
  //--- Simple menu
  //----------------------------------------------------------------------------------------

  // +1 for the profile
  private int getStartPositionSimpleMenu() {
    // Group 0 is the profile header. A non-empty simple section adds a spacing row at 1, so its
    // entries start at 2; otherwise they would start at 1.
    return (shouldShowSpacingSimpleMenu()) ? 2 : 1;
  }

  private int getEndPositionSimpleMenu() {
    // End positions are exclusive. With three simple menus the section covers groups 2 to 4, and
    // this returns 5.
    return getStartPositionSimpleMenu() + simpleMenus.size();
  }

  //----------------------------------------------------------------------------------------
  //--- Immo menu
  //----------------------------------------------------------------------------------------

  private int getStartPositionImmoMenu() {
    int endPositionSimpleMenu = getEndPositionSimpleMenu();
    // The spacing row before the immo section sits at the simple section's end position.
    // Continuing the example with two immo menus, spacing is at 5, the immo groups are 6 and 7,
    // and the end is 8.
    return shouldShowSpacingImmoMenu() ? endPositionSimpleMenu + 1 : endPositionSimpleMenu;
  }

  private int getEndPositionImmoMenu() {
    return getStartPositionImmoMenu() + immoMenus.size();
  }

  //----------------------------------------------------------------------------------------
  //--- Simple menu at end
  //----------------------------------------------------------------------------------------

  private int getStartPositionSimpleMenuEnd() {
    // The trailing simple section has no spacing row and starts right after the immo section; with
    // one entry in the example it is group 8.
    return getEndPositionImmoMenu();
  }

  private int getEndPositionSimpleMenuEnd() {
    return getStartPositionSimpleMenuEnd() + simpleMenusEnd.size();
  }

  private boolean isSimpleMenu(int position) {
    // These are half-open range checks, so an empty section, whose start equals its end, matches
    // no position.
    return position >= getStartPositionSimpleMenu() && position < getEndPositionSimpleMenu();
  }

  private boolean isImmoMenu(int position) {
    return position >= getStartPositionImmoMenu() && position < getEndPositionImmoMenu();
  }

  private boolean isSimpleMenuEnd(int position) {
    return position >= getStartPositionSimpleMenuEnd() && position < getEndPositionSimpleMenuEnd();
  }

  //----------------------------------------------------------------------------------------
  private boolean shouldShowSpacingSimpleMenu() {
    // Spacing rows appear only in front of non-empty sections, so an empty section leaves no blank
    // gap.
    return !simpleMenus.isEmpty();
  }

  private boolean shouldShowSpacingImmoMenu() {
    return !immoMenus.isEmpty();
  }

  //----------------------------------------------------------------------------------------
  //--- AbstractExpandable override
  //----------------------------------------------------------------------------------------

  @Override
  public int getGroupCount() {
    // The count must match the position helpers. For the example: 1 header + 1 spacing + 3 simple
    // + 1 spacing + 2 immo + 1 end = 9 groups, the last being group 8.
    int total = 0;

    total++;//for navigation header

    // for simple menu
    if (shouldShowSpacingSimpleMenu()) total += 1;
    total += simpleMenus.size();

    // for immo menu
    if (shouldShowSpacingImmoMenu()) total += 1;
    total += immoMenus.size();

    // for simple menu at end
    total += simpleMenusEnd.size();

    return total;
  }

  @Override
  public int getChildCount(int groupPosition) {//how many child has the group indexed by groupPosition
    // Only immo groups have children, one per sub-item; every other group reports none and so
    // never expands.
    return isImmoMenu(groupPosition) ? getImmoMenu(groupPosition).getSsItem().size() : 0;
  }

  @Override
  public int getGroupItemViewType(int groupPosition) {
    // The checks run in position order. When the simple section is empty, the position-1 spacing
    // test is skipped and position 1 falls through to the immo spacing test, because the simple
    // end position is then 1.
    if (groupPosition == 0) {
      return TYPE_GROUP_HEADER;
    } else if (shouldShowSpacingSimpleMenu() && groupPosition == 1) {
      return TYPE_GROUP_SPACING;
    } else if (groupPosition < getEndPositionSimpleMenu()) {
      return TYPE_GROUP_SIMPLE;
    } else if (shouldShowSpacingImmoMenu() && groupPosition == getEndPositionSimpleMenu()) {
      return TYPE_GROUP_SPACING;
    } else if (groupPosition < getEndPositionImmoMenu()) {
      return TYPE_GROUP_IMMO;
    } else {
      // Anything past the immo section belongs to the trailing simple section, which shares the
      // simple view type and binding.
      return TYPE_GROUP_SIMPLE;
    }
  }

  @Override
  public int getChildItemViewType(int groupPosition, int childPosition) {
    if (isImmoMenu(groupPosition)) {
      return TYPE_CHILD_IMMO;
    } else {
      // Reached only if a non-immo group reported children, which getChildCount prevents.
      throw new IllegalStateException("Group don't have child");
    }
  }

  @Override
  public ParentHeader onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    View view;

    switch (viewType) {
      case TYPE_GROUP_HEADER:
        //header
        NavHeaderView navHeaderView = new NavHeaderView(parent.getContext());
        // The header is created once per holder, so its listeners are attached here rather than in
        // binding. The settings subscription forwards into onSettings for the life of the view.
        navHeaderView.setOnClickListener(view1 -> notifyOnProfile());
        navHeaderView.listenSettings().subscribe(onSettings::onNext);
        view = navHeaderView;
        break;
      case TYPE_GROUP_SIMPLE:
        view = new SimpleMenuHeaderView(parent.getContext());
        break;
      case TYPE_GROUP_IMMO:
        view = new ImmoHeaderView(parent.getContext());
        break;
      case TYPE_GROUP_SPACING:
        view = SpacingView.createHorizontalSpacing(parent.getContext(), R.dimen.navigation_padding);
        // Spacing rows keep the layout params set by SpacingView and skip the full-width params
        // applied below.
        return new ParentHeader(view, false);
      default:
        return null;
    }

    return new ParentHeader(view, true);
  }

  @Override
  public ChildProduct onCreateChildViewHolder(ViewGroup parent, int viewType) {
    return new ChildProduct(new ImmoItemView(parent.getContext()));
  }
  //----------------------------------------------------------------------------------------
  //--- Binding
  //----------------------------------------------------------------------------------------

  @Override
  public void onBindGroupViewHolder(ParentHeader holder, int groupPosition, int viewType) {
    // Spacing rows have no case because they show no data.
    switch (viewType) {
      case TYPE_GROUP_HEADER:
        NavHeaderView navHeaderView = (NavHeaderView) holder.itemView;
        navHeaderView.setData(profile);
        break;
      case TYPE_GROUP_SIMPLE:
        SimpleMenuHeaderView headerView = (SimpleMenuHeaderView) holder.itemView;
        // The click looks up the menu again from groupPosition at the moment of the tap.
        headerView.setOnClickListener(v -> this.notifyOnSimpleMenu(getSimpleMenu(groupPosition)));
        headerView.setData(getSimpleMenu(groupPosition));
        break;
      case TYPE_GROUP_IMMO:
        ImmoHeaderView itemHeaderView = (ImmoHeaderView) holder.itemView;
        ImmoMenu menu = getImmoMenu(groupPosition);
        // A leaf immo menu reports the click itself. A menu with sub-items clears the listener so
        // that a recycled holder does not keep a previous leaf's click; the tap then only expands
        // or collapses the group.
        if (menu.getSsItem().isEmpty()) {
          itemHeaderView.setOnClickListener(v -> this.notifyOnImmoMenu(menu));
        } else {
          itemHeaderView.setOnClickListener(null);
        }
        // Tests the expanded bit of the holder's expand-state flags so the header can show whether
        // it is open or closed.
        itemHeaderView.setIsExpand((holder.getExpandStateFlags() & ExpandableItemConstants.STATE_FLAG_IS_EXPANDED) != 0);
        itemHeaderView.setData(menu);
        break;
    }
  }

  @Override
  public void onBindChildViewHolder(ChildProduct holder, int groupPosition, int childPosition, int viewType) {
    if (isImmoMenu(groupPosition)) {
      ImmoMenu menu = getImmoMenu(groupPosition).getSsItem().get(childPosition);
      ImmoItemView itemView = (ImmoItemView) holder.itemView;
      // Sub-items are also ImmoMenu objects and are reported on the same onImmoMenu stream as leaf
      // groups.
      itemView.setOnClickListener(v -> notifyOnImmoMenu(menu));
      itemView.setData(menu);
    } else {
      throw new IllegalStateException("Only ImmoMenu have childs");
    }
  }

  @Override
  public boolean onCheckCanExpandOrCollapseGroup(ParentHeader holder, int groupPosition, int x, int y, boolean expand) {
    // Only immo groups with sub-items can toggle, which matches the listener choice made in
    // binding; the touch coordinates are not used.
    return isImmoMenu(groupPosition) && !getImmoMenu(groupPosition).getSsItem().isEmpty();
  }

//region Observe

  //----------------------------------------------------------------------------------------
  //--- Menu
  //----------------------------------------------------------------------------------------

  protected void notifyOnProfile() {
    // Profile taps carry no payload, so RxUtil.NONE is emitted as the item.
    onProfile.onNext(RxUtil.NONE);
  }

  protected void notifyOnSimpleMenu(SimpleMenu menu) {
    onSimpleMenu.onNext(menu);
  }

  protected void notifyOnImmoMenu(ImmoMenu menu) {
    onImmoMenu.onNext(menu);
  }

  /**
   * Each call wraps the same processor, so every subscriber sees the same clicks.
   */
  public Observable<Object> onProfile() {return onProfile.toObservable();}

  public Observable<ImmoMenu> onImmoMenu() {return onImmoMenu.toObservable();}

  public Observable<SimpleMenu> onSimpleMenu() {return onSimpleMenu.toObservable();}

  //----------------------------------------------------------------------------------------
  //--- Settings
  //----------------------------------------------------------------------------------------

  public Observable<Object> onSettings() {return onSettings.toObservable();}

//endregion

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Child ids are the child index alone and group ids are the group position; these are the
    // stable ids enabled in the constructor.
    return childPosition;
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  /** Child view holder for immo sub-items */
  public class ChildProduct extends AbstractExpandableItemViewHolder {
    public ChildProduct(View itemView) {
      super(itemView);
      // The views are built in code with no layout params, so each row is set to fill the list's
      // width and wrap its height.
      itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
  }

  /** Group view holder for main group */
  public class ParentHeader extends AbstractExpandableItemViewHolder {

    public ParentHeader(View itemView, boolean isFullWidth) {
      super(itemView);
      // Only spacing rows pass false, and they keep their own size.
      if (isFullWidth) {
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    }
  }

  /**
   * Plain value for a non-expandable entry: an id resource, a title and a drawable resource for
   * the icon, all set once in the constructor.
   */
  public static class SimpleMenu {
    @IdRes private int id;
    private String title;
    @DrawableRes private int icon;

    public SimpleMenu(@IdRes int id, String title, @DrawableRes int icon) {
      this.id = id;
      this.title = title;
      this.icon = icon;
    }

    @IdRes
    public int getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    @DrawableRes
    public int getIcon() {
      return icon;
    }
  }
}
