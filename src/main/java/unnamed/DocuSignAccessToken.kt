/*
 * Holds the access_token string that Gson reads from a JSON response.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DocuSignAccessToken(
    @SerializedName("access_token")
    val accessToken: String
): Serializable {
}
