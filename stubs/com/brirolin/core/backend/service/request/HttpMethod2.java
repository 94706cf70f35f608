// Stand-in for the IoT SDK's HTTP method set of its request client.
package com.brirolin.core.backend.service.request;

public enum HttpMethod2 { GET, POST, PATCH, DELETE }
