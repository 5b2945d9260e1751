package com.valrabex.YueDanBa.adapter.topic;

/**
 * Declares no fields or methods and carries no behavior of its own.
 */
class TopicProductPlaceholder
{
}
