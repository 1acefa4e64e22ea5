/*
 * Adds the two activity routes of the "fourth" group to the given path-to-metadata map. Both
 * target classes come from the module_first home activity package, even though their paths begin
 * with /fourth.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bridario.module_first.home.activity.FirstAddressRemindSettingActivity;
import com.bridario.module_first.home.activity.FirstTrackActivity;

import java.util.Map;

public class ARouter$$Group$$fourth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These keys drop the class's "First" prefix, so lookups must use the route path and not a
    // name built from the class.
    atlas.put("/fourth/AddressRemindSettingActivity", RouteMeta.build(RouteType.ACTIVITY, FirstAddressRemindSettingActivity.class, "/fourth/addressremindsettingactivity", "fourth", null, -1, Integer.MIN_VALUE));
    atlas.put("/fourth/TrackActivity", RouteMeta.build(RouteType.ACTIVITY, FirstTrackActivity.class, "/fourth/trackactivity", "fourth", null, -1, Integer.MIN_VALUE));
  }
}
