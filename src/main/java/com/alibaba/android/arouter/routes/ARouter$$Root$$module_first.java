/*
 * Maps each group name in this module to the class that loads that group's routes, linking "first"
 * and "fourth" to their loaders. The routes are stored as classes, not instances.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_first implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("first", ARouter$$Group$$first.class);
    routes.put("fourth", ARouter$$Group$$fourth.class);
  }
}
