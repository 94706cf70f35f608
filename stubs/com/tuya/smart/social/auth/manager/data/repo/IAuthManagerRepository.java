// Stand-in for the device SDK class IAuthManagerRepository (skeleton)
package com.tuya.smart.social.auth.manager.data.repo;

public interface IAuthManagerRepository {
}
