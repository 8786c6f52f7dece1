// Stand-in for the AMap search SDK (com.amap.api.services.route.BusRouteResult): the bus route
// result type of RouteSearch.OnRouteSearchListener; the app never asks for bus routes.
package com.amap.api.services.route;

public class BusRouteResult {
}
