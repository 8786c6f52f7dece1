// Stand-in for the AMap search SDK (com.amap.api.services.route.WalkRouteResult): the walk route
// result type of RouteSearch.OnRouteSearchListener; the app never asks for walk routes.
package com.amap.api.services.route;

public class WalkRouteResult {
}
