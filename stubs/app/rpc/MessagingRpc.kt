// Stand-in for Firebase messaging's registration requests to the push service, which the shrinker moved into app.rpc.
package app.rpc

import app.tasks.MessagingMetadata

class MessagingRpc(val metadata: MessagingMetadata)
