/*
 * Wraps the device-service HTTP endpoints for orders, plans and services in static calls that
 * report back through a Consumer. Each public method builds a request with Http.build(), sets its
 * path and params, and sends it with get or post. The response callback then goes to the private
 * handler for the expected model type. Each handler turns the HttpResponse into one Resp for the
 * consumer: the parsed model on success, code -1 when parsing fails, or the response's own code
 * and message otherwise. Plans and services are also formatted before they are delivered.
 */
package com.brirolin.core.value.added.service

import androidx.core.util.Consumer

import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ValueAddedService {
    /**
     * All six handlers follow the same pattern: the consumer gets a success Resp only when the
     * response succeeded and its body parsed to a non-null model.
     */
    private fun onCreateOrderResponse(
        consumer: Consumer<Resp<Order?>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            val order = response.parse(Order::class.java)
            if (order != null) {
                consumer.accept(Resp.success(order))
            } else {
                // -1 marks a successful response whose body did not parse into an Order.
                consumer.accept(Resp.error(-1, "error while parse from json"))
            }
        } else {
            // A missing code becomes 0 and a missing message becomes an empty string, so the error
            // Resp never carries nulls.
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    private fun onQueryOrderResponse(
        consumer: Consumer<Resp<Order?>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            val order = response.parse(Order::class.java)
            if (order != null) {
                consumer.accept(Resp.success(order))
            } else {
                consumer.accept(Resp.error(-1, "error while parse from json"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    private fun onOrdersResponse(
        consumer: Consumer<Resp<Orders?>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            val orders = response.parse(Orders::class.java)
            if (orders != null) {
                consumer.accept(Resp.success(orders))
            } else {
                consumer.accept(Resp.error(-1, "error while parse from json"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    private fun onPlansResponse(
        consumer: Consumer<Resp<Plans?>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            val plans: Plans? = response.parse(Plans::class.java)
            if (plans != null) {
                // Each plan is formatted before Plans reaches the consumer. A null plans list
                // skips this step but is still reported as success.
                plans.plans?.forEach { plan->
                    plan.format()
                }
                consumer.accept(Resp.success(plans))
            } else {
                consumer.accept(Resp.error(-1, "error while parse from json"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    private fun onServicesResponse(
        consumer: Consumer<Resp<Services?>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            val services: Services? = response.parse(Services::class.java)
            if (services != null) {
                // A null services list skips formatting and still yields a success Resp.
                services.services?.forEach { service->
                    service.format()
                }
                consumer.accept(Resp.success(services))
            } else {
                consumer.accept(Resp.error(-1, "error while parse from json"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    private fun onServiceResponse(
        consumer: Consumer<Resp<Service?>>,
        response: HttpResponse
    ) {
        if (response.isSuccess) {
            val service: Service? = response.parse(Service::class.java)
            if (service != null) {
                // Formatted before delivery, as in the list handlers.
                service.format()
                consumer.accept(Resp.success(service))
            } else {
                consumer.accept(Resp.error(-1, "error while parse from json"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: 0, response.message ?: ""))
        }
    }

    @JvmOverloads
    @JvmStatic
    fun createOrder(
        deviceId: String,
        serviceId: Int,
        iccId: String = "",
        countryCode: String = "CN",
        consumer: Consumer<Resp<Order?>>
    ) {
        Http.build()
            .path("/v2/device-service/order")
            .param("service_id", serviceId)
            .param("device_id", deviceId)
            .param("country_code", countryCode)
            .param("iccid", iccId)
            .post { response -> onCreateOrderResponse(consumer, response) }
    }

    @JvmOverloads
    @JvmStatic
    fun queryOrdersList(
        deviceId: String,
        offset: Int = 0,
        limit: Int = 10,
        consumer: Consumer<Resp<Orders?>>
    ) {
        // With the defaults, the request sends limit=10 and offset=0.
        Http.build()
            .path("/v2/device-service/orders")
            .param("limit", limit)
            .param("offset", offset)
            .param("device_id", deviceId)
            .get { response -> onOrdersResponse(consumer, response) }
    }

    @JvmStatic
    fun queryOrderDetail(merchantNumber: String, consumer: Consumer<Resp<Order?>>) {
        // merchantNumber is placed in the path as given, so M1 requests
        // /v2/device-service/order/M1.
        Http.build()
            .path("/v2/device-service/order/${merchantNumber}")
            .get { response -> onQueryOrderResponse(consumer, response) }
    }

    @JvmStatic
    fun queryPlans(consumer: Consumer<Resp<Plans?>>) {
        // Sends no params, only the path, so the same plan list is fetched for every caller.
        Http.build()
            .path("/v2/device-service/plans")
            .get { response -> onPlansResponse(consumer, response) }
    }

    @JvmOverloads
    @JvmStatic
    fun queryServiceOfDevice(
        deviceId: String,
        filter: Int = 0,
        consumer: Consumer<Resp<Services?>>
    ) {
        // filter is sent as the status param and is 0 when omitted.
        Http.build()
            .path("/v2/device-service/services")
            .param("status", filter)
            .param("device_id", deviceId)
            .get { response -> onServicesResponse(consumer, response) }
    }

    @JvmStatic
    fun queryServiceOfOrder(merchantNumber: String, consumer: Consumer<Resp<Service?>>) {
        // Fetches a single Service by merchant number in the path, unlike queryServiceOfDevice,
        // which passes device_id as a param.
        Http.build()
            .path("/v2/device-service/service/${merchantNumber}")
            .get { response -> onServiceResponse(consumer, response) }
    }
}
