/*
 * Holds one tenant entry that Gson fills from snake_case JSON keys such as "tenant_name" and
 * "tenant_subdomain"; each mapped field is nullable because its key may be absent.
 */
package com.privivia.base.models.tenant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TenantModel(@SerializedName("id") @Expose var id: Int? = null,
                  @SerializedName("url") @Expose var url: String? = null,
                  @SerializedName("tenant_name") @Expose var tenantName: String? = null,
                  @SerializedName("tenant_logo") @Expose var tenantLogo: String? = null,
                  @SerializedName("tenant_subdomain") @Expose var tenantSubDomain: String? = null,
                   var isSelected: Boolean): Serializable {
}
