/*
 * Adds the six activity routes of the "first" group to the path-to-metadata map it is given, so
 * that a router can find a target activity class by its path. The module_first root maps the group
 * name "first" to this class. Each put replaces any earlier entry that has the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bridario.module_first.home.activity.AddLoveTaActivity;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstNoticeActivity;
import com.bridario.module_first.mine.activity.BuyVipActivity;
import com.bridario.module_first.mine.activity.FirstBuyVipActivity;
import com.bridario.module_first.mine.activity.FirstLocationSettingActivity;

import java.util.Map;

public class ARouter$$Group$$first implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the mixed case of its path, but the path stored in RouteMeta is lowercased.
    // Map lookups match keys exactly, so "/first/addlovetaactivity" would not find this entry. The
    // trailing arguments give no parameter-type map, a priority of -1 and an extra value of
    // Integer.MIN_VALUE.
    atlas.put("/first/AddLoveTaActivity", RouteMeta.build(RouteType.ACTIVITY, AddLoveTaActivity.class, "/first/addlovetaactivity", "first", null, -1, Integer.MIN_VALUE));
    atlas.put("/first/BuyVipActivity", RouteMeta.build(RouteType.ACTIVITY, BuyVipActivity.class, "/first/buyvipactivity", "first", null, -1, Integer.MIN_VALUE));
    atlas.put("/first/FirstBuyVipActivity", RouteMeta.build(RouteType.ACTIVITY, FirstBuyVipActivity.class, "/first/firstbuyvipactivity", "first", null, -1, Integer.MIN_VALUE));
    atlas.put("/first/FirstLocationSettingActivity", RouteMeta.build(RouteType.ACTIVITY, FirstLocationSettingActivity.class, "/first/firstlocationsettingactivity", "first", null, -1, Integer.MIN_VALUE));
    atlas.put("/first/FirstMainActivity", RouteMeta.build(RouteType.ACTIVITY, FirstMainActivity.class, "/first/firstmainactivity", "first", null, -1, Integer.MIN_VALUE));
    // The last segment of this key starts with a lowercase "first", unlike its class name, so
    // callers must use the key exactly as written.
    atlas.put("/first/firstNoticeActivity", RouteMeta.build(RouteType.ACTIVITY, FirstNoticeActivity.class, "/first/firstnoticeactivity", "first", null, -1, Integer.MIN_VALUE));
  }
}
