package operation

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import talkservice.Operation

/**
 * Hands each operation to the processor of its type, or to the request processor whose request it
 * answers (by reqSeq).
 */
class OperationDispatcher(processors: List<OperationProcessor>) {
    private val byType = processors.associateBy { it.type }
    private val requests = ConcurrentHashMap<Int, RequestOperationProcessor>()
    private val lastReqSeq = AtomicInteger()

    /** The processor's outcome, or null when no processor takes the operation. */
    suspend fun dispatch(operation: Operation): OperationProcessor.Outcome? {
        val processor = requests.remove(operation.reqSeq) ?: byType[operation.type] ?: return null
        return processor.process(ProcessContext(), operation)
    }

    /** Sends the request and returns its reqSeq; the operation answering it goes to [request]. */
    suspend fun send(request: RequestOperationProcessor): Int {
        val reqSeq = lastReqSeq.incrementAndGet()
        requests[reqSeq] = request
        request.sendRequest(reqSeq)
        return reqSeq
    }
}
