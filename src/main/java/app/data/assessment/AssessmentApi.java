/*
 * Coroutine-based repository contract for assessments: fetching one, fetching a list, submitting
 * and deleting. Each method takes a trailing Continuation and returns Object, the form Kotlin
 * suspend functions take when seen from Java.
 */
package app.data.assessment;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import com.draretro.data.network.repository.IBaseRepository;

public interface AssessmentApi extends IBaseRepository {
   Object fetchAssessment(int id, String value, int count, Continuation continuation);
   Object submitAssessment(String value, int id, Pair result, int count, Continuation continuation);
   Object fetchAssessments(String value, int id, Continuation continuation);
   Object deleteAssessment(String value, int id, int count, Continuation continuation);
}
