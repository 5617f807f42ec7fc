package app.tellatec

/**
 * A message to the video startup timer's actor (written from VideoStartupActor and the messages): precursor
 * states, a timing event or a flush callback.
 */
interface ProcessorMessage
