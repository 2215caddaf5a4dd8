/*
 * Gson model for a tenant list response: the "tenants" array fills tenantModels and "meta" fills
 * meta, and either may be null.
 */
package com.privivia.base.models.tenant

import com.privivia.base.models.Meta
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Tenant (@SerializedName("tenants") @Expose var tenantModels: ArrayList<TenantModel>? = null,
    @SerializedName("meta")
    @Expose
    var meta: Meta? = null
) : Serializable {
}
