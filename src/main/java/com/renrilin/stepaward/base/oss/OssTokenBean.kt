package com.renrilin.stepaward.base.oss

/**
 * An STS token for uploads: credentials, their expiry and where objects go.
 */
class OssTokenBean {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
    var endpoint: String? = null
    var bucket: String? = null
    var objectKey: String? = null
}
