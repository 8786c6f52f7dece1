// Stand-in for the AMap search SDK (com.amap.api.services.route.RideRouteResult): the ride route
// result type of RouteSearch.OnRouteSearchListener; the app never asks for ride routes.
package com.amap.api.services.route;

public class RideRouteResult {
}
